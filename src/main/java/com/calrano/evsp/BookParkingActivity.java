/*
 * Screen for booking a parking slot: it fills the name and mobile number from stored preferences,
 * sets the date to today, fetches the employee's vehicles to suggest a registration number, and
 * lets the user pick in and out times whose hourly price is shown on the book button. The time
 * dialogs write inhour, inmin, outhour and outmin, which price() and validation() later read,
 * while hour and minute hold the earliest time the last opened dialog allows. Pressing book runs
 * validation(), then bookParking(), which may first register an unknown vehicle number and then
 * posts the booking. Each network call runs through BackgroundWorker, and on a nonzero booking
 * result the payment screen is started.
 */
package com.calrano.evsp;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.adapter.CustomTimePickerDialog;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookParking;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

@Keep
public class BookParkingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    View bottomSheet;
    private BottomSheetBehavior mBottomSheetBehavior1;
    EditText name, mobile, booking_date, In_time, Out_time;
    Button book;
    AutoCompleteTextView vehicle_no;
    LinearLayout tapactionlayout;
    /**
     * strdate is today's date as dd-MM-yyyy, the same format the date picker writes, so an equal
     * string means the booking is for today and past times must be blocked.
     */
    String strdate, LoginId, EmployeeId;
    Calendar cal;
    int Chour, Cminute;

    /**
     * hour and minute are shared by both time dialogs: each click overwrites them with that
     * dialog's earliest allowed time, and its listener reads them back through
     * BookParkingActivity.this because the listener's own minute parameter hides the field.
     */
    int hour, minute, inhour, inmin, outhour, outmin;

    CheckBox Iagree;
    private int mYear, mMonth, mDay;
    View white_forground_view;
    DialogFragment dialogfragment;
    TimePickerDialog timePickerDialog;
    EditText vehicleedt;

    /**
     * Known vehicle numbers go straight to booking. Any other number is first sent to the
     * registration call, whose success callback then books, so the booking always follows the
     * registration and never runs in parallel with it.
     */
    private void bookParking() {

        if (AppUtils.contains(vehicleModels, vehicle_no.getText().toString())) {
            getBookParkingParmas();
        } else {
            insertVechileRegistrationNumber();
        }

    }

    /**
     * Stays null until getVehicle's success callback assigns the server's list.
     */
    List<VehicleModel> vehicleModels;

    /**
     * Asks for the vehicles filtered by the stored employee ID. getVehicle adds IsApp before the
     * request is sent.
     */
    private void getvehicledetails() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());

        getVehicle(params);
    }

    /**
     * Charges 15 per started hour. The hour difference is cut by one when the in minute exceeds
     * the out minute, and any leftover minutes add a full hour back. Example: in 10:30, out 12:00
     * gives 2, cut to 1, leftover 30, so 2 hours = 30 ₹. In 10:00, out 12:30 gives 2, leftover 30,
     * so 3 hours = 45 ₹.
     */
    private void price() {
        int elcp = 15;
        int total = outhour - inhour;
        int temp = 0;
        if (inmin > outmin) {
            total -= 1;
            temp = (inmin - outmin + 60) % 60;

        } else {
            temp = (outmin - inmin + 60) % 60;
        }
        if (temp != 0) {
            total = total + 1;
        }
        elcp = elcp * total;
        book.setText("Book and Pay (" + elcp + " ₹)");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Checks run in screen order and stop at the first failure. Text fields get focus and an
     * inline error, while time and terms problems only show a toast. The mobile number must be all
     * digits and exactly 10 characters long. The in/out check compares hours only, so 10:00 to
     * 10:45 is rejected.
     */
    private boolean validation() {
        String mobno = mobile.getText().toString();
        Pattern p = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mobno);
        boolean matchFound = m.matches();
        if (name.length() == 0) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.enterName));
            return false;
        } else if (mobile.length() == 0) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (!matchFound) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (mobile.length() != 10) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (booking_date.length() == 0) {
            booking_date.requestFocus();
            booking_date.setError(getResources().getString(R.string.enterBookingDate));
            return false;
        } else if (In_time.length() == 0) {
            EVSPSingleton.getInstance().showToast(R.string.noInTime);
            return false;
        } else if (Out_time.length() == 0) {
            EVSPSingleton.getInstance().showToast(R.string.noOutTime);
            return false;
        } else if (inhour >= outhour) {
            EVSPSingleton.getInstance().showToast(R.string.validOutTime);
            return false;
        } else if (!Iagree.isChecked()) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.selecttermsconditon));
            return false;
        }
        return true;
    }


    public void datepicker()
    {
        // The dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so values below 9 are January to
                                // September and need a leading zero. The day is padded too: day
                                // 5 of month index 2 becomes "05-03-" plus the year.
                                if (monthOfYear < 9) {
                                    booking_date.setText((dayOfMonth < 10 ? "0" : "") + dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);

                                } else {
                                    booking_date.setText((dayOfMonth < 10 ? "0" : "") + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                }

                            }

                        }, mYear, mMonth, mDay);
        // Dates before the current moment cannot be picked, so the booking date is never in the
        // past.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.setTitle("Select Date for Booking");
        datePickerDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Before each touch is dispatched normally, AppUtils.onKeyBoardDown is called whenever
        // some view holds focus.
        if (getCurrentFocus() != null)
            AppUtils.onKeyBoardDown(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, because views inflated afterwards take their
        // styling from it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_book_parking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name = findViewById(R.id.txtname_bp);
        vehicle_no = findViewById(R.id.txtVehicle_bp);
        mobile = findViewById(R.id.txtphone_bp);
        booking_date = findViewById(R.id.txtbookingdate_bp);
        book = (Button) findViewById(R.id.btnbook);

        booking_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker();
            }
        });

        Iagree = (CheckBox) findViewById(R.id.iagreeck);
        tapactionlayout = (LinearLayout) findViewById(R.id.tap_action_layout);
        final ImageView close = (ImageView) findViewById(R.id.closeimg);
        bottomSheet = findViewById(R.id.bottom_sheet1);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        // The collapsed sheet stays 120 pixels tall. The tap area shows only while the sheet is
        // collapsed, and a tap on it expands the sheet.
        mBottomSheetBehavior1.setPeekHeight(120);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    tapactionlayout.setVisibility(View.VISIBLE);
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    tapactionlayout.setVisibility(View.GONE);
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                    tapactionlayout.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

        });

        new CrashAnalysis(BookParkingActivity.this).init();
        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Today's date in dd-MM-yyyy is kept in strdate and also used as the default booking date.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        strdate = dateFormat.format(date);
        booking_date.setText(strdate);


        LoginId = PrefrenencesManager.getInstance(this).getUUID();
        EmployeeId = PrefrenencesManager.getInstance(this).getEmpID();
        name.setText(PrefrenencesManager.getInstance(this).getName());
        // The mobile field starts with the stored UUID, which later goes to the booking as
        // CreatedBy.
        mobile.setText(LoginId);
        cal = Calendar.getInstance();
        Chour = cal.get(Calendar.HOUR_OF_DAY);
        Cminute = cal.get(Calendar.MINUTE);
        // Starts the vehicle fetch at once, so the list is usually loaded before the user presses
        // book.
        getvehicledetails();
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Nothing is sent unless every field passes validation().
                    if (validation()) {
                        bookParking();
                    }
            }
        });



        // The time fields are looked up here, before any click can reach validation() or the time
        // listeners that read them.
        In_time = findViewById(R.id.In_time);
        Out_time = findViewById(R.id.out_time);
        In_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                // minutes left in the current hour, taken before rounding
                int remaining = 60 - minute;
                if (remaining > 30) {
                    hour += 1;
                    minute = 30;
                }
                if (remaining <= 30) {
                    hour += 2;
                    minute = 00;
                }
                if (hour > 23) {
                    hour = 23;
                    minute = 59;
                }
                // Launch Time Picker Dialog
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(v.getContext(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // The clamp applies only when the booking date is today. An
                                // earlier hour is replaced by the suggested time with a toast. The
                                // same hour with fewer minutes has only its minutes raised, and no
                                // toast is shown.
                                if (strdate.compareTo(booking_date.getText().toString()) == 0) {
                                    if (hourOfDay < hour) {
                                        hourOfDay = hour;
                                        minute = BookParkingActivity.this.minute;
                                        EVSPSingleton.getInstance().showToast(R.string.canNotSelectPastTime);
                                    } else if (hourOfDay == hour) {
                                        if (minute < BookParkingActivity.this.minute) {
                                            minute = BookParkingActivity.this.minute;

                                        }
                                    }
                                }

                                // Only a zero minute gets a leading zero (9:00). Other minutes are
                                // written as they are, so 9:05 shows as 9:5.
                                if (minute == 0)
                                    In_time.setText(hourOfDay + ":" + 0 + minute);
                                else
                                    In_time.setText(hourOfDay + ":" + minute);
                                inhour = hourOfDay;
                                inmin = minute;
                                // The price is refreshed only when the stored out hour is later. A
                                // non-empty out field with an equal or earlier hour shows a toast
                                // instead.
                                if (outhour > hourOfDay) {
                                    price();
                                } else if (!Out_time.getText().toString().isEmpty())
                                    EVSPSingleton.getInstance().showToast(R.string.validTime);
                            }
                        }, hour, minute, true);
                timePickerDialog.setTitle("Select In Time");
                timePickerDialog.show();
            }
        });
        Out_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                // minutes left in the current hour, taken before rounding
                int remaining = 60 - minute;
                if (remaining > 30) {
                    hour += 2;
                    minute = 30;
                }
                if (remaining <= 30) {
                    hour += 3;
                    minute = 00;
                }
                if (hour > 23) {
                    hour = 23;
                    minute = 59;
                }
                // Launch Time Picker Dialog
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(v.getContext(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Same today-only clamp as the in-time dialog, except no toast is
                                // shown when the hour is raised.
                                if (strdate.compareTo(booking_date.getText().toString()) == 0) {
                                    if (hourOfDay < hour) {
                                        hourOfDay = hour;
                                        minute = BookParkingActivity.this.minute;
                                    } else if (hourOfDay == hour) {
                                        if (minute < BookParkingActivity.this.minute) {
                                            minute = BookParkingActivity.this.minute;

                                        }
                                    }
                                }

                                if (minute == 0)
                                    Out_time.setText(hourOfDay + ":" + 0 + minute);
                                else
                                    Out_time.setText(hourOfDay + ":" + minute);

                                outhour = hourOfDay;
                                outmin = minute;
                                // An inhour of 0 is treated as no in time set, so an in time at
                                // midnight also shows the toast instead of a price.
                                if (inhour != 0) {
                                    price();
                                } else
                                    EVSPSingleton.getInstance().showToast(R.string.validInTime);
                            }
                        }, hour, minute, true);
                timePickerDialog.setTitle("Select Out Time");
                timePickerDialog.show();
            }
        });





    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows a toast naming the chosen item.
        String text = parent.getItemAtPosition(position).toString();
        // Showing selected spinner item
        EVSPSingleton.getInstance().showToast("Selected: " + text);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }


    /**
     * The booking request is built from the visible fields as they are. Action and booking IDs are
     * 0, no station is set, status is 5, and CreatedOn is left empty.
     */
    public void getBookParkingParmas() {
        BookParking Bpk = new BookParking();
        Bpk.setActionID(0);
        Bpk.setMobileNumber(mobile.getText().toString());
        Bpk.setBookingID(0);
        Bpk.setParkingStationID(null);
        Bpk.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        Bpk.setDateForBooking(booking_date.getText().toString());
        Bpk.setVehicleRegistrationNumber(vehicle_no.getText().toString());
        Bpk.setInTime(In_time.getText().toString());
        Bpk.setOutTime(Out_time.getText().toString());
        Bpk.setCustomerName(name.getText().toString());
        Bpk.setCreatedOn("");
        Bpk.setCreatedBy(PrefrenencesManager.getInstance(this).getUUID());
        Bpk.setStatusID(5);
        setBookParking(Bpk);
    }

    public void getVehicle(final JsonObject params) {

        // Marks the request as coming from the app. This is added to whatever params the caller
        // built.
        params.addProperty("IsApp", Boolean.TRUE);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Runs off the main thread and blocks on the HTTP call. An exception here is
                // passed to onError, which shows a generic toast.
                return EVSPSingleton.getRestApi().getVechile(params).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                // The body is cast to a vehicle list with no check. A null body leaves the
                // suggestions empty and does not fill the field.
                BookParkingActivity.this.vehicleModels = (List<VehicleModel>) response;

                if (BookParkingActivity.this.vehicleModels != null) {
                    ArrayAdapter<VehicleModel> adapter = new ArrayAdapter<VehicleModel>( BookParkingActivity.this, android.R.layout.simple_list_item_1, BookParkingActivity.this.vehicleModels);
                    vehicle_no.setAdapter(adapter);
                    if (!BookParkingActivity.this.vehicleModels.isEmpty()) {
                        // The last vehicle in the list is put in the field as the default
                        // suggestion.
                        VehicleModel vehicleModel = BookParkingActivity.this.vehicleModels.get(BookParkingActivity.this.vehicleModels.size() - 1);
                        vehicle_no.setText(vehicleModel.toString());
                    }
                }
            }
        });
    }

    public void insertVechileRegistrationNumber() {

        final JsonObject params = new JsonObject();
        // Registers the typed number under the stored employee ID with ActionID 0 and status 5.
        params.addProperty("ActionID", 0);
        params.addProperty("RegistrationNumber", vehicle_no.getText().toString());
        params.addProperty("StatusID", 5);
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                // The booking request starts as soon as registration returns, whatever the
                // response body holds.
                getBookParkingParmas();

                EVSPSingleton.getInstance().showToast(R.string.success);
            }
        });
    }

    public void setBookParking(final BookParking ripk) {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {

                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The server's reply body is handed to onSuccess, which reads it as an integer.
                return EVSPSingleton.getRestApi().bookParking(ripk).execute().body();
            }

            @Override
            public void onSuccess(Object response) {

                // A null body or an integer 0 means the booking failed. Any other number counts as
                // success and opens the payment activity. A body that is not a JSON primitive
                // would throw at the cast.
                if (response == null || ((JsonPrimitive) response).getAsInt() == 0) {
                    EVSPSingleton.getInstance().showToast("Sorry we are unable to book parking");
                } else {
                    EVSPSingleton.getInstance().showToast("Parking booked successfully");
                    Intent intent = new Intent(BookParkingActivity.this, PayWithPaytm.class);
                    startActivity(intent);
                }


            }
        });
    }

}
