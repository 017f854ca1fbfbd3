/*
 * Drives a battery swap screen as a chain of server calls plus a polling Handler. onCreate reads
 * the outlet and rack from the intent and asks for the swap process, whose reply gives reserveId
 * and the battery count. The activity then works door by door: fetch a free slot, poll until the
 * old battery is inserted, check that it sits correctly, fetch a charged slot, poll until that
 * battery is removed, then advance. currentStep names the check that the repeating runnable
 * redispatches, and running decides whether a tick sends anything. The request and task classes
 * read and write these public fields directly.
 */
package com.calrano.evsp.swappingModule;

import com.google.gson.JsonPrimitive;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.SwapBatteryAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.FreeSlotForBatterySwappingModel;
import com.calrano.model.swappingModels.ReserveBatteryResponseModel;
import com.calrano.model.swappingModels.Slotlist;
import com.calrano.model.swappingModels.SlotsforChargedBatteriesModel;
import com.calrano.model.swappingModels.SwapProcessModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SwapBatteryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the swap-process reply. It sizes the adapter, and RemoveCheckTask compares
     * doorIndex against it to end the swap.
     */
    public int availableBatteryCount = 0;
    /**
     * Stays 0 until the swap-process reply supplies it. It is sent with the slot, insert and
     * charged-slot requests. At the end, a positive value means the reservation is updated rather
     * than a new one made.
     */
    public int reserveId = 0;

    /**
     * Created during field setup on the main thread, so posted runnables run on the main looper
     * and can touch views and the adapter.
     */
    public final Handler handler = new Handler();
    /**
     * slotBatteryId comes from the free slot's battery and chargedBatteryId from the charged slot.
     * Both stay 0 until set, and dispatchStep skips any step whose id is not positive.
     */
    public int slotBatteryId = 0, chargedBatteryId = 0;

    /**
     * Read on each polling tick. removeHandlerCallBack clears it and startHandlerCallBack sets it
     * again. A tick still reposts itself while it is false.
     */
    public boolean running = true;

    /**
     * The step the polling tick redispatches. The four cases in dispatchStep are the values used,
     * and any other string does nothing.
     */
    public String currentStep = "checkBatteryInsertedInSlot";

    /**
     * doorIndex counts from 0 and marks the door being worked on. RemoveCheckTask advances it
     * after each confirmed removal.
     */
    public int doorIndex = 0, outletId = 0;
    public String rackIdentificationNumber;

    public ImageView statusImage, backButton, helpDeskButton;
    public Button okButton;
    public LinearLayout okButtonLayout;
    public Slotlist currentSlot;
    public SlotsforChargedBatteriesModel chargedBatterySlot;

    public RecyclerView recyclerView;
    public SwapBatteryAdapter adapter;
    public LinearLayoutManager layoutManager;

    public boolean active = true;

    @Override
    public void attachBaseContext(Context paramContext) {
        // Attaches the context returned by prefrenencesManager.setLocale in place of the given
        // one, so this activity's resources come from that context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(paramContext));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling so that a tick posted earlier does not send requests after the screen
        // closes.
        removeHandlerCallBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_battery);

        statusImage = findViewById(R.id.cabinetBox);
        backButton = findViewById(R.id.backBtn);
        helpDeskButton = findViewById(R.id.helpDeskBtn);
        okButtonLayout = findViewById(R.id.showOkBtn);
        okButton = findViewById(R.id.okBtn);

        recyclerView = findViewById(R.id.swap_process_recycler_view);

        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        helpDeskButton.setOnClickListener(this);


        // With no extras, no request is made and the adapter is never created. The polling
        // runnable is still posted, but its ticks find slotBatteryId 0 and send nothing.
        if (getIntent().getExtras() != null) {
            outletId = getIntent().getIntExtra(Constants.OutletId, 0);
            rackIdentificationNumber = getIntent().getStringExtra(Constants.RackIdentificationNumber);

            fetchSwapProcess();
        }

        // The first tick comes 5 seconds after creation. Each tick then reposts itself 10 seconds
        // later.
        handler.postDelayed(runnableCode(), 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears running and removes every pending callback, which ends the polling loop tied to
        // this activity.
        removeHandlerCallBack();
    }

    /**
     * Asks for a free slot for this door's incoming battery. The reply's first slot becomes
     * currentSlot and its battery id becomes slotBatteryId. The insert check is then sent once
     * right away, and the adapter shows the door number.
     */
    public void fetchFreeSlot() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();

                requestParams.addProperty(Constants.OutletId, outletId);
                requestParams.addProperty(Constants.ReserveId, reserveId);
                requestParams.addProperty(Constants.RackIdentificationNumber, rackIdentificationNumber);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());

                BackgroundWorker.createWithMessage(SwapBatteryActivity.this,
                        getResources().getString(R.string.please_wait),
                        new BackgroundWorker.TaskHandler<Response<FreeSlotForBatterySwappingModel>>() {
                            @Override
                            public Response<FreeSlotForBatterySwappingModel> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().getFreeSlotForBatteryCharging(requestParams).execute();
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public void onSuccess(Response<FreeSlotForBatterySwappingModel> response) {
                                try {
                                    if (response.code() == Constants.RESULT_OK) {
                                        if (response.body() != null) {
                                            FreeSlotForBatterySwappingModel model = response.body();
                                            // Only the first slot is used. An empty list throws
                                            // here, and the catch logs it and stops polling.
                                            currentSlot = model.getSlotlist().get(0);

                                            if (currentSlot != null) {
                                                slotBatteryId = currentSlot.getBatteryId();

                                                // With no battery id there is nothing to wait for,
                                                // so polling stops. The insert check below is still
                                                // sent once, with an empty BatteryId array.
                                                if (slotBatteryId <= 0)
                                                    removeHandlerCallBack();

                                                // From the second door on, the previous removal has
                                                // stopped polling, so it restarts here with the
                                                // insert check as the step. For door 0, the loop
                                                // started in onCreate is still running with this
                                                // step as its initial value.
                                                if (doorIndex > 0 && slotBatteryId > 0) {
                                                    currentStep = "checkBatteryInsertedInSlot";
                                                    startHandlerCallBack();
                                                }


                                                checkBatteryInserted(currentSlot);
                                                adapter.setDoorNumberToPutBattery(currentSlot, doorIndex);
                                            }
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().showToast(String.valueOf(response.code()) + " " + response.message());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    removeHandlerCallBack();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Asks for a slot holding a charged battery, sending the inserted battery's id as a one-item
     * BatteryId array. The reply's first slot is kept as chargedBatterySlot and its battery id as
     * chargedBatteryId. The step then switches to the removal check, which is also sent at once.
     */
    public void fetchChargedBatteries() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty(Constants.OutletId, outletId);
                requestParams.addProperty(Constants.ReserveId, reserveId);
                JsonArray batteryTypeIdList = new JsonArray();
                // Unlike in the insert and remove requests, the id is added here even when it is
                // 0.
                batteryTypeIdList.add(slotBatteryId);
                requestParams.add("BatteryId", batteryTypeIdList);
                requestParams.addProperty(Constants.RackIdentificationNumber, rackIdentificationNumber);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());

                BackgroundWorker.createWithMessage(SwapBatteryActivity.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<SlotsforChargedBatteriesModel>>>() {
                    @Override
                    public Response<List<SlotsforChargedBatteriesModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getSlotsforChargedBatteries(requestParams).execute();
                    }

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public void onSuccess(Response<List<SlotsforChargedBatteriesModel>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                List<SlotsforChargedBatteriesModel> model = response.body();
                                // A null or empty list leaves currentStep at
                                // getSlotsforChargedBatteries, so the next poll asks again.
                                if (model != null && model.size() > 0) {
                                    chargedBatterySlot = model.get(0);

                                    adapter.getChargerdBatterySlot(chargedBatterySlot);

                                    chargedBatteryId = chargedBatterySlot.getBatteryId();
                                    // Set before the first check so that later polls repeat the
                                    // removal check, not this fetch.
                                    currentStep = "checkBatteryRemovedFromSlot";

                                    checkBatteryRemoved(chargedBatterySlot);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(String.valueOf(response.code()) + "  " + response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Each check below runs through checkInternet. The request object keeps this activity and the
     * given slot, and reads the id and index fields only when it runs.
     */
    public void checkBatteryInserted(final Slotlist slotlist) {
        EVSPSingleton.getRestApi().checkInternet(this, new InsertCheckRequest(this, slotlist));
    }

    public void checkBatteryInsertedCorrectly(final Slotlist slotlist) {
        EVSPSingleton.getRestApi().checkInternet(this, new InsertedCorrectlyRequest(this, slotlist));
    }

    public void checkBatteryRemoved(final SlotsforChargedBatteriesModel model) {
        EVSPSingleton.getRestApi().checkInternet(this, new RemoveCheckRequest(this, model));
    }

    public void setupRecyclerView() {
        // Called only from the swap-process reply, after availableBatteryCount has been read from
        // it. The adapter gets that count when it is built.
        adapter = new SwapBatteryAdapter(SwapBatteryActivity.this, availableBatteryCount);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    // Runs the request that belongs to the given step of the swap process.
    public void dispatchStep(String paramString) {
        // Each case first checks that the id and slot it needs are set, so a tick that arrives
        // before the matching reply sends nothing.
        switch (paramString) {
            case "getSlotsforChargedBatteries":
                if (slotBatteryId > 0 && currentSlot != null) {
                    fetchChargedBatteries();
                }
                break;
            case "checkBatteryRemovedFromSlot":
                if (chargedBatteryId > 0 && chargedBatterySlot != null) {
                    checkBatteryRemoved(chargedBatterySlot);
                }
                break;
            case "checkBatteryInsertedInSlot":
                if (slotBatteryId > 0 && currentSlot != null) {
                    checkBatteryInserted(currentSlot);
                }
                break;

            case "checkBatteryInsertedCorrectly":
                if (slotBatteryId > 0 && currentSlot != null)
                    checkBatteryInsertedCorrectly(currentSlot);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // There is no return after finish(), so the okButton test still runs; it cannot match,
        // because v is backButton.
        if (v == backButton)
            finish();

        if (v == okButton) {
            Intent intent = new Intent(SwapBatteryActivity.this, SwappingMapMyIndiaActivity.class);
            // NEW_TASK with CLEAR_TASK clears the current task, so the map screen starts as the
            // only activity and back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }
    }

    /**
     * A null token matches every callback and message, so all pending ticks are dropped. After
     * this, only startHandlerCallBack posts a tick again.
     */
    public void removeHandlerCallBack() {
        try {
            running = false;
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    /**
     * Sets running again and posts a new tick after 5 seconds. That tick then reposts itself every
     * 10 seconds.
     */
    public void startHandlerCallBack() {
        try {
            handler.removeCallbacks(runnableCode());
            running = true;

            handler.postDelayed(runnableCode(), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Polls the current step every 10 seconds; the request is only sent while running is set.
    public Runnable runnableCode() {
        // Each call builds a new Runnable. The tick reposts its own instance through this, so a
        // single chain keeps running until the callbacks are removed.
        return new Runnable() {
            @Override
            public void run() {
                if (running) {
                    try {
                        // Without network, each tick shows a toast instead of dispatching.
                        if (AppUtils.isNetworkAvailable(SwapBatteryActivity.this)) {
                            dispatchStep(currentStep);
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.check_internet_message));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reposted whether or not running is set. A cleared flag pauses requests without
                // ending the loop; only removing callbacks ends it.
                handler.postDelayed(this, 10000);
            }
        };
    }

    /**
     * Starts the flow by asking for the swap process for this outlet and rack. The reply sets
     * reserveId and availableBatteryCount, then the first free slot is requested and the list is
     * built.
     */
    public void fetchSwapProcess() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();

                requestParams.addProperty(Constants.OutletId, outletId);
                requestParams.addProperty(Constants.RackIdentificationNumber, rackIdentificationNumber);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());

                BackgroundWorker.createWithMessage(SwapBatteryActivity.this,
                        getResources().getString(R.string.please_wait),
                        new BackgroundWorker.TaskHandler<Response<SwapProcessModel>>() {
                            @Override
                            public Response<SwapProcessModel> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().swapProcess(requestParams).execute();
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public void onSuccess(Response<SwapProcessModel> response) {
                                try {
                                    if (response.code() == Constants.RESULT_OK) {
                                        if (response.body() != null) {
                                            SwapProcessModel model = response.body();
                                            // reserveId must be set before fetchFreeSlot, because
                                            // that request sends it.
                                            reserveId = model.getReserveId();
                                            availableBatteryCount = model.getAvailableBatteryCount();
                                            fetchFreeSlot();
                                            setupRecyclerView();
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().showToast(String.valueOf(response.code()) + " " + response.message());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }

    /**
     * Books size batteries as a new reservation. It runs after the last door when the swap process
     * gave no reservation id. Both date fields are the current time formatted as yyyy-MM-dd HH:mm
     * in the device's default time zone. BatteryId holds only chargedBatteryId, whatever size is.
     */
    public void reserveBatteries(final int size) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String orderedDate = dateFormatter.format(calendar.getTime());
                String inTime = dateFormatter.format(calendar.getTime());

                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty(Constants.OutletId, outletId);
                requestParams.addProperty("StatusId", 12);
                requestParams.addProperty(Constants.DateForReserving, orderedDate);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());
                requestParams.addProperty(Constants.InTime, inTime);
                requestParams.addProperty(Constants.NoOfBatteries, size);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getOrganizationId());
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());
                requestParams.addProperty(Constants.ReserveType, 2);

                JsonArray batteryList = new JsonArray();
                batteryList.add(chargedBatteryId);
                requestParams.add("BatteryId", batteryList);


                BackgroundWorker.createWithMessage(SwapBatteryActivity.this,
                        getResources().getString(R.string.please_wait),
                        new BackgroundWorker.TaskHandler<Response<ReserveBatteryResponseModel>>() {
                            @Override
                            public Response<ReserveBatteryResponseModel> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().oyikaSwapProcessReserveBatteryDetails(requestParams).execute();
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }

                            @Override
                            public void onSuccess(Response<ReserveBatteryResponseModel> response) {
                                if (response != null) {
                                    try {
                                        if (response.code() == Constants.RESULT_OK) {
                                            ReserveBatteryResponseModel model = response.body();
                                            // A positive result code counts as success and shows
                                            // nothing; zero or less shows resultDetails as a
                                            // toast. A null body throws here and is only logged.
                                            if (model.getResultCode() > 0) {
                                                return;
                                            }
                                            EVSPSingleton.getInstance().showToast(model.getResultDetails());
                                        } else {
                                            String message = response.code() + " " + response.message();
                                            EVSPSingleton.getInstance().showToast(message);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * Sends reserveId with the employee and organization ids to the reservation status endpoint.
     * It runs after the last door when reserveId is positive. A non-OK code is shown as a toast
     * with the code and message.
     */
    public void updateReserveStatus() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();

                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwapBatteryActivity.this).getEmpID());
                requestParams.addProperty(Constants.ReserveId, reserveId);

                BackgroundWorker.createWithMessage(SwapBatteryActivity.this, "", new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().updateReserveBateryStatusByReserveId(requestParams).execute();
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        if (response != null) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {
                                    if (response.body() != null) {
                                        JsonPrimitive apiResponse = response.body();
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast(String.valueOf(response.code()) + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

    }

}
