package com.calrano.evsp;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;

// Sets up the row of single-digit entry boxes for the mobile number: it sizes them to the
// screen, moves focus between them, keeps the combined number up to date and clears error
// text as the user types.
@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * txtname is not assigned in setCustomPinEditTxt but is used at its end, so it must already
     * hold a view when that method is called.
     */
    EditText txtname,
            mob_digit_one, mob_digit_two, mob_digit_three, mob_digit_four, mob_digit_five,
            mob_digit_six, mob_digit_seven, mob_digit_eight, mob_digit_nine, mob_digit_ten;
    /**
     * Holds the ten boxes' text joined in order. It is rebuilt only when a box receives a single
     * character and, for boxes two to ten, the box before it is filled; emptying a box does not
     * rebuild it.
     */
    String usermobileNumber = "";

    /**
     * Must be non-null before the first keystroke in any digit box, because every TextWatcher
     * below hides it on each change.
     */
    TextView mobile_number_error_txt;


    /*
     * Mobile Numver custom edit txt boxes
     * */
    public void setCustomPinEditTxt() {

        //mobile number edit txt boxes
        mob_digit_one = findViewById(R.id.edt_txt_one);
        mob_digit_two = findViewById(R.id.edt_txt_two);
        mob_digit_three = findViewById(R.id.edt_txt_three);
        mob_digit_four = findViewById(R.id.edt_txt_four);
        mob_digit_five = findViewById(R.id.edt_txt_five);
        mob_digit_six = findViewById(R.id.edt_txt_six);
        mob_digit_seven = findViewById(R.id.edt_txt_seven);
        mob_digit_eight = findViewById(R.id.edt_txt_eight);
        mob_digit_nine = findViewById(R.id.edt_txt_nine);
        mob_digit_ten = findViewById(R.id.edt_txt_ten);


        View edt_txt_one_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_two_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_three_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_four_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_five_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_six_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_seven_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_eight_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_nine_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_ten_divider = findViewById(R.id.edt_txt_ten_divider);

        // each box gets a thirteenth of the screen width
        int widthofPinBoxes = 0;
        DisplayMetrics d = new DisplayMetrics();
        // Reads the display width in pixels. The box width below depends only on this, not on the
        // size of the parent layout.
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // Integer division drops the remainder. A 1080-pixel-wide screen gives 1080 / 13 = 83
        // pixels per box, so ten boxes take 830 pixels and leave 250 pixels of the width unused by
        // the boxes.
        widthofPinBoxes = (d.widthPixels) / 13;
        // Logged at error level, so it still shows when lower log levels are filtered out.
        Log.e("screen width", "" + d.widthPixels + "    " + widthofPinBoxes);

        edt_txt_one_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_two_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_three_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_four_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_five_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_six_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_seven_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_eight_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_nine_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_ten_divider.getLayoutParams().width = widthofPinBoxes;

        // Only the widths are set here; the heights keep whatever the layout gives them.
        mob_digit_one.getLayoutParams().width = widthofPinBoxes;
        mob_digit_two.getLayoutParams().width = widthofPinBoxes;
        mob_digit_three.getLayoutParams().width = widthofPinBoxes;
        mob_digit_four.getLayoutParams().width = widthofPinBoxes;
        mob_digit_five.getLayoutParams().width = widthofPinBoxes;
        mob_digit_six.getLayoutParams().width = widthofPinBoxes;
        mob_digit_seven.getLayoutParams().width = widthofPinBoxes;
        mob_digit_eight.getLayoutParams().width = widthofPinBoxes;
        mob_digit_nine.getLayoutParams().width = widthofPinBoxes;
        mob_digit_ten.getLayoutParams().width = widthofPinBoxes;


        // Backspace clears the box and moves focus to the previous one
        mob_digit_one.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_one.setText("");
                    // Clearing the box above fires its TextWatcher. Its beforeTextChanged moves
                    // focus to box two, and this call runs last to pull focus back to box one.
                    mob_digit_one.requestFocus();
                }
                // Returning false leaves the key unconsumed, so the EditText still applies its own
                // handling after this listener.
                return false;
            }
        });
        mob_digit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length of 1 means the box now holds a single character, and only then is the
                // combined number rebuilt. Box one has no earlier box to check, so it always
                // rebuilds.
                if (s.length() == 1) {
                    // Empty boxes add nothing, so the result is shorter than ten characters until
                    // every box is filled. For example, digits in boxes one to four only give a
                    // four-character number.
                    usermobileNumber = mob_digit_one.getText().toString()
                            + mob_digit_two.getText().toString()
                            + mob_digit_three.getText().toString()
                            + mob_digit_four.getText().toString()
                            + mob_digit_five.getText().toString()
                            + mob_digit_six.getText().toString()
                            + mob_digit_seven.getText().toString()
                            + mob_digit_eight.getText().toString()
                            + mob_digit_nine.getText().toString()
                            + mob_digit_ten.getText().toString();
                } else if (s.length() == 0) {
                    mob_digit_one.requestFocus();
                }
                // Any change to the box hides the error text, including a deletion.
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This fires before the edit is applied, so focus moves to the next box as soon as
                // a character is typed here. It also fires when the box is cleared; the length-0
                // branch and the backspace handler then move focus back.
                mob_digit_two.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_two
         * */
        mob_digit_two.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_two.setText("");
                    // By this point setText("") has already moved focus forward to box three and
                    // then back to box one, so focus ends on box one.
                    mob_digit_one.requestFocus();
                }
                return false;
            }
        });
        mob_digit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // A digit in box two counts only when box one is filled. Otherwise the error
                    // is shown on box ten and usermobileNumber keeps its previous value.
                    if (mob_digit_one.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    // An emptied box sends focus to the box before it.
                    mob_digit_one.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This is the same forward move as box one: focus goes to box three before the new
                // character lands here.
                mob_digit_three.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_three
         * */
        mob_digit_three.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_three.setText("");
                    // As with box two, this runs after the clear has already moved focus forward
                    // and back, and it leaves focus on box two.
                    mob_digit_two.requestFocus();
                }
                return false;
            }
        });
        mob_digit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // Each later box applies the same rule as box two: its digit only counts when
                    // the box just before it is filled.
                    if (mob_digit_two.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_two.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_four.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_four
         * */
        mob_digit_four.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_four.setText("");
                    mob_digit_three.requestFocus();
                }
                return false;
            }
        });
        mob_digit_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_three.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_three.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_five.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of this box's text after every change. Boxes one to
                // three have no such step.
                mob_digit_four.setSelection(mob_digit_four.getText().length());
            }
        });


        /*
         * mobile_digit_five
         * */
        mob_digit_five.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_five.setText("");
                    mob_digit_four.requestFocus();
                }
                return false;
            }
        });
        mob_digit_five.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_four.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_four.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_six.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_five.setSelection(mob_digit_five.getText().length());
            }
        });


        /*
         * mobile_digit_six
         * */
        mob_digit_six.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_six.setText("");
                    mob_digit_five.requestFocus();
                }
                return false;
            }
        });
        mob_digit_six.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_five.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_five.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_seven.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_six.setSelection(mob_digit_six.getText().length());
            }
        });


        /*
         * mobile_digit_seven
         * */
        mob_digit_seven.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_seven.setText("");
                    mob_digit_six.requestFocus();
                }
                return false;
            }
        });
        mob_digit_seven.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_six.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_six.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_eight.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_seven.setSelection(mob_digit_seven.getText().length());
            }
        });


        /*
         * mobile_digit_eight
         * */
        mob_digit_eight.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_eight.setText("");
                    mob_digit_seven.requestFocus();
                }
                return false;
            }
        });
        mob_digit_eight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_seven.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_seven.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_nine.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_eight.setSelection(mob_digit_eight.getText().length());
            }
        });


        /*
         * mobile_digit_nine
         * */
        mob_digit_nine.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_nine.setText("");
                    mob_digit_eight.requestFocus();
                }
                return false;
            }
        });
        mob_digit_nine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_eight.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_eight.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_ten.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_nine.setSelection(mob_digit_nine.getText().length());
            }
        });


        /*
         * mobile_digit_ten
         * */
        mob_digit_ten.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_ten.setText("");
                    mob_digit_nine.requestFocus();
                }
                return false;
            }
        });
        mob_digit_ten.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // Box ten follows the same rule, so its digit only counts when box nine is
                    // filled.
                    if (mob_digit_nine.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_nine.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            // Box ten is the last box, so there is no next box to move focus to.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_ten.setSelection(mob_digit_ten.getText().length());
                // The keyboard is hidden as soon as the last box holds one character. Deleting it
                // does not bring the keyboard back here.
                if (s.length() == 1) {
                    AppUtils.hideKeyBoardMethod(RegisterActivity.this, mob_digit_ten);
                }
            }
        });

        // Focus ends on the name field rather than on a digit box. This throws
        // NullPointerException if txtname has not been assigned.
        txtname.requestFocus();

    }
}
