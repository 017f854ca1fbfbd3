package app.places;

import kh.b_2;

import oh.f_2;
import oh.s_2;
import oh.t_2;

/**
 * The {restAPIKey} placeholder shares its name with the key parameter's annotation value.
 */
public interface PlaceDetailApi {

    @f_2("{restAPIKey}/place_detail")
    b_2<Object> getPlaceDetail(@s_2("restAPIKey") String key, @t_2("place_id") String eloc);

}
