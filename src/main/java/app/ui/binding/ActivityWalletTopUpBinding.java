/*
 * Gives typed access to the wallet top-up layout: a RecyclerView, balance TextViews, a
 * LinearLayout button, a ProgressBar, a divider, and a toolbar bound through its own
 * ToolbarBinding. inflate inflates the layout and delegates to bind. bind looks up each ID in
 * turn, wraps the toolbar view in a nested binding, and builds the object only if every lookup
 * succeeds. A missing view ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ActivityWalletTopUpBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerConstrantLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout screenBodyConstr;

  /**
   * A nested binding rather than a view; the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topUpBtn;

  @NonNull
  public final ImageView totalAmountImg;

  /**
   * Typed as plain View, so bind accepts any view class under transaction_divider without a
   * ClassCastException.
   */
  @NonNull
  public final View transactionDivider;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final TextView transactionTxt;

  @NonNull
  public final LinearLayout walletAmountLl;

  @NonNull
  public final TextView walletBalanceLabel;

  @NonNull
  public final TextView walletBalanceTxt;

  public ActivityWalletTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerConstrantLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout screenBodyConstr, @NonNull ToolbarBinding toolbar,
      @NonNull LinearLayout topUpBtn, @NonNull ImageView totalAmountImg,
      @NonNull View transactionDivider, @NonNull RecyclerView transactionList,
      @NonNull TextView transactionTxt, @NonNull LinearLayout walletAmountLl,
      @NonNull TextView walletBalanceLabel, @NonNull TextView walletBalanceTxt) {
    this.rootView = rootView;
    this.headerConstrantLayout = headerConstrantLayout;
    this.progressBar = progressBar;
    this.screenBodyConstr = screenBodyConstr;
    this.toolbar = toolbar;
    this.topUpBtn = topUpBtn;
    this.totalAmountImg = totalAmountImg;
    this.transactionDivider = transactionDivider;
    this.transactionList = transactionList;
    this.transactionTxt = transactionTxt;
    this.walletAmountLl = walletAmountLl;
    this.walletBalanceLabel = walletBalanceLabel;
    this.walletBalanceTxt = walletBalanceTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the caller attaches the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only lends layout parameters, and
    // attaching happens below, which throws if the flag is true but parent is null.
    View root = inflater.inflate(R.layout.activity_wallet_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTopUpBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks to the code after this block, with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.header_constrant_layout;
      // findChildViewById searches only beneath the root and returns null on no match. The cast to
      // the variable's type throws ClassCastException if the matching view is of another class.
      ConstraintLayout headerConstrantLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstrantLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screen_body_constr;
      ConstraintLayout screenBodyConstr = ViewBindings.findChildViewById(rootView, id);
      if (screenBodyConstr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View so the null check happens before ToolbarBinding.bind receives it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow. An exception from it propagates
      // directly instead of through the missing-ID path, and id is overwritten on the next line.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.top_up_btn;
      LinearLayout topUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (topUpBtn == null) {
        break missingId;
      }

      id = R.id.total_amount_img;
      ImageView totalAmountImg = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountImg == null) {
        break missingId;
      }

      id = R.id.transaction_divider;
      View transactionDivider = ViewBindings.findChildViewById(rootView, id);
      if (transactionDivider == null) {
        break missingId;
      }

      id = R.id.transactionList;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.transaction_txt;
      TextView transactionTxt = ViewBindings.findChildViewById(rootView, id);
      if (transactionTxt == null) {
        break missingId;
      }

      id = R.id.wallet_amount_ll;
      LinearLayout walletAmountLl = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountLl == null) {
        break missingId;
      }

      id = R.id.wallet_balance_label;
      TextView walletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLabel == null) {
        break missingId;
      }

      id = R.id.wallet_balance_txt;
      TextView walletBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceTxt == null) {
        break missingId;
      }

      // Receives the nested binding, not the toolbar view. A root that is not a ConstraintLayout
      // fails here with ClassCastException after all lookups pass.
      return new ActivityWalletTopUpBinding((ConstraintLayout) rootView, headerConstrantLayout,
          progressBar, screenBodyConstr, binding_toolbar, topUpBtn, totalAmountImg,
          transactionDivider, transactionList, transactionTxt, walletAmountLl, walletBalanceLabel,
          walletBalanceTxt);
    }
    // For example, if wallet_balance_txt is absent, id holds its value and the message ends in
    // :id/wallet_balance_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
