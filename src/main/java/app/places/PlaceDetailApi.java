/*
 * A Retrofit interface whose one call sends a GET to {restAPIKey}/place_detail, with the eLoc as
 * query parameter place_id and an untyped response.
 */
package app.places;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlaceDetailApi {

    @GET("{restAPIKey}/place_detail")
    Call<Object> getPlaceDetail(@Path("restAPIKey") String key, @Query("place_id") String eloc);

}
