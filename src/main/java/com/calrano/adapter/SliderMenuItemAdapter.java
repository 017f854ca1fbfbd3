/*
 * Drives a side menu list. Each NavMenuItemModel in the list passed to the constructor becomes one
 * row with a title, an icon and an optional right-hand badge, and tapping a row hands that model
 * to the OnItemClickListener. addWalletToMenu inserts or removes a wallet entry in that same list
 * and then redraws. The caller's list and this adapter therefore share one backing list. Binding
 * reads the locale and theme from PrefrenencesManager on each call, and may rename an item's image
 * name in place, which changes what later binds and click handlers receive.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.NavMenuItemModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SliderMenuItemAdapter extends RecyclerView.Adapter<SliderMenuItemAdapter.MyViewHolder> {
    /**
     * Holds the list given to the constructor, not a copy, so items added or removed here also
     * change the caller's list; the initial empty list is replaced at construction.
     */
    private List<NavMenuItemModel> navMenuItemModelList = new ArrayList<>();
    /**
     * The wallet entry this adapter last created; removal in addWalletToMenu looks for this
     * field's value with contains.
     */
    NavMenuItemModel walletMenu = new NavMenuItemModel();

    private OnItemClickListener listener;
    private final Activity context;

    public interface OnItemClickListener {
        void onItemClick(NavMenuItemModel op);
    }

    public SliderMenuItemAdapter(Activity context, OnItemClickListener listener, ArrayList<NavMenuItemModel> op) {
        this.navMenuItemModelList = op;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Adds the wallet row when true and removes it when false, then calls notifyDataSetChanged.
     * The early returns skip the redraw when nothing changes, such as adding while
     * AppUtils.containsWallet already reports one, or removing when the list lacks walletMenu. A
     * null argument throws on unboxing.
     */
    public void addWalletToMenu (Boolean addWallet) {
        if (addWallet) {
            if (AppUtils.containsWallet(navMenuItemModelList, Constants.wallet)) {
                return;
            } else {
                walletMenu = new NavMenuItemModel();

                // The three listed theme names take the blue wallet icon and every other theme
                // takes the default one; getThemeColor must not return null, or equalsIgnoreCase
                // throws.
                if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Blue") ||
                        PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Black") ||
                        PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
                    walletMenu.setId(R.drawable.wallet_blue);
                } else {
                    walletMenu.setId(R.drawable.wallet);
                }

                walletMenu.setImageName(Constants.wallet);
                // The balance from preferences becomes the right-hand text, which onBindViewHolder
                // shows with a red rounded background.
                walletMenu.setRightItem(PrefrenencesManager.getInstance(context).getBalance());
                // Index 4 places the wallet as the fifth row; the list must already hold at least
                // four items, otherwise add throws IndexOutOfBoundsException.
                navMenuItemModelList.add(4, walletMenu);
            }
        } else {
            if (navMenuItemModelList.contains(walletMenu)) {
                navMenuItemModelList.remove(walletMenu);
            } else {
                return;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return navMenuItemModelList.size();
    }

    /**
     * Turns a drawable name into its resource id by reflection. Spaces are stripped, so "contact
     * us" looks up the field contact_us on drawableClass, and its int value is read. Any failure,
     * such as no field of that name, prints the stack trace and yields -1.
     */
    public int getResId(String drawable_str, Class<?> drawableClass) {
        drawable_str = drawable_str.replaceAll(" ", "");
        try {
            Field idField = drawableClass.getDeclaredField(drawable_str);
            // The field is static, so the object passed to getInt is ignored.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Keep
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The title depends on the stored locale. A locale containing "hi" shows the Hindi name,
        // one containing "ar" shows the Arabic name, and any other shows the image name. In each
        // branch the last setText decides the visible text.
        NavMenuItemModel delegate = navMenuItemModelList.get(position);
        if (PrefrenencesManager.getInstance(context).getLocale().contains("hi")) {
            // Items whose name contains "Preferences" or "Quick Charge" are renamed in the model
            // to "Settings" or "Scan QR". The change persists, so these checks match only on the
            // first bind of that item.
            if (delegate.getImageName().contains("Preferences")) {
                holder.titleText.setText("Settings");
                delegate.setImageName("Settings");
            } else if (delegate.getImageName().contains("Quick Charge")) {
                holder.titleText.setText("Scan QR");
                delegate.setImageName("Scan QR");
            } else {
                holder.titleText.setText(delegate.getImageName());
            }
            holder.titleText.setText(delegate.getHindiName());
        } else if (PrefrenencesManager.getInstance(context).getLocale().contains("ar")) {
            if (delegate.getImageName().contains("Preferences")) {
                holder.titleText.setText("Settings");
                delegate.setImageName("Settings");
            } else if (delegate.getImageName().contains("Quick Charge")) {
                holder.titleText.setText("Scan QR");
                delegate.setImageName("Scan QR");
            }
            holder.titleText.setText(delegate.getImageName());
            holder.titleText.setText(delegate.getArabicName());
        } else {
            if (delegate.getImageName().contains("Preferences")) {
                holder.titleText.setText("Settings");
                delegate.setImageName("Settings");
            } else if (delegate.getImageName().contains("Quick Charge")) {
                holder.titleText.setText("Scan QR");
                delegate.setImageName("Scan QR");
            } else {
                holder.titleText.setText(delegate.getImageName());
            }
            holder.titleText.setText(delegate.getImageName());
        }

        try {
            // A non-empty image resource name is matched case-insensitively to a white icon
            // variant. The three complaint names share one image, and a name that matches none
            // keeps the icon from the layout.
            if (delegate.getImageResourceName() != null && delegate.getImageResourceName().length() > 0) {
                if (delegate.getImageResourceName().equalsIgnoreCase("side_charging_stations")) {
                    holder.menuImage.setImageResource(R.drawable.side_charging_stations_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("side_booking_history")) {
                    holder.menuImage.setImageResource(R.drawable.side_booking_history_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("wallet")) {
                    holder.menuImage.setImageResource(R.drawable.wallet_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("side_qr_scanner")) {
                    holder.menuImage.setImageResource(R.drawable.side_qr_scanner_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("legal_documents")) {
                    holder.menuImage.setImageResource(R.drawable.legal_documents_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("contact_us")) {
                    holder.menuImage.setImageResource(R.drawable.contact_us_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("faq_icon")) {
                    holder.menuImage.setImageResource(R.drawable.faq_icon_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("route_planner")) {
                    holder.menuImage.setImageResource(R.drawable.route_planner_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("preferences_icon")) {
                    holder.menuImage.setImageResource(R.drawable.preferences_icon_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("video_help")) {
                    holder.menuImage.setImageResource(R.drawable.ic_help_icon_white);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("complaint_menu_img")) {
                    holder.menuImage.setImageResource(R.drawable.complaint_menu_img);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("complaint")) {
                    holder.menuImage.setImageResource(R.drawable.complaint_menu_img);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("grievance")) {
                    holder.menuImage.setImageResource(R.drawable.complaint_menu_img);
                } else if (delegate.getImageResourceName().equalsIgnoreCase("upload_doc")) {
                    holder.menuImage.setImageResource(R.drawable.upload_image);
                }
            } else {
                // With no resource name the numeric id chooses the icon, and ids other than 1 and
                // 2 keep the layout's icon.
                if (delegate.getId() == 1) {
                    holder.menuImage.setImageResource(R.drawable.side_charging_stations_white);
                } else if (delegate.getId() == 2) {
                    holder.menuImage.setImageResource(R.drawable.contact_us_white);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The badge background is set only when there is right-hand text, such as the wallet
        // balance.
        holder.rightText.setText(delegate.getRightItem());
        if (delegate.getRightItem() != null && delegate.getRightItem().length() > 0) {
            holder.rightText.setBackground(ContextCompat.getDrawable(context, R.drawable.round_red_button));
        }

        // Each bind replaces the row's click handler so it reports this position's model; the
        // listener must be non-null when a row is tapped.
        holder.bindItemClick(delegate, listener);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_menu_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText,rightText;
        public ImageButton menuImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.menuTitle);
            menuImage = (ImageButton) itemView.findViewById(R.id.menuImg);
            rightText = (TextView) itemView.findViewById(R.id.menuRight);
            // With recycling off, a holder is dropped rather than reused once it scrolls away, so
            // a bind never sees leftover icons, titles or badge backgrounds from another item.
            this.setIsRecyclable(false);
        }

        public void bindItemClick(final NavMenuItemModel op, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands over the model captured at bind time, including any rename made during
                    // that bind.
                    listener.onItemClick(op);
                }
            });

        }
    }
}
