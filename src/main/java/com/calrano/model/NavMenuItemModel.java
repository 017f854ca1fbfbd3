/*
 * Describes one side-menu entry: an int id, an English label kept in the image field, a right-side
 * text and a resource name, all plain fields set by the caller. getArabicName and getHindiName
 * pass that label to a private switch that looks up a fixed translation, so the label must be set
 * before either is called. Labels that no case names come back as an empty string.
 */
package com.calrano.model;

import androidx.annotation.Keep;

@Keep
public class NavMenuItemModel {
    private int Id;
    private String image;
    private String rightItem;
    private String imageResourceName;

    /**
     * Matches the label exactly and case-sensitively against a fixed list and returns the Arabic
     * text for it. Because the result starts as an empty string, a label such as Help, which no
     * case names, comes back empty rather than null, so callers should check for an empty result
     * before showing it.
     */
    private String getArabicSideMenuName(String sideMenuItem) {
        String localizedString = "";
        // A switch on a String compares with equals after calling hashCode, so a null sideMenuItem
        // throws NullPointerException here instead of reaching the empty result.
        switch (sideMenuItem) {
            case "FAQ's": {
                localizedString = "الأسئلة الشائعة";
                break;
            }
            case "Wallet": {
                localizedString = "محفظة";
                break;
            }
            case "Complaint": {
                localizedString = "شكوى";
                break;
            }
            case "Grievance": {
                localizedString = "التظلم";
                break;
            }
            // Both spellings fall through to one value, so either Settings or settings gives the
            // same text; no other label has a lower-case variant.
            case "Settings":
            case "settings": {
                localizedString = "إعدادات";
                break;
            }
            case "Scan QR":
                localizedString = "مسح QR";
                break;
            case "Charging Stations":
                localizedString = "محطات الشحن";
                break;
            case "Contact Us": {
                localizedString = "اتصل بنا";
                break;
            }
            case "Charging Details": {
                localizedString = "تفاصيل الشحن";
                break;
            }
            case "Legal Documents": {
                localizedString = "وثائق قانونية";
                break;
            }
            case "Reports": {
                localizedString = "التقارير";
                break;
            }
            case "Share": {
                localizedString = "يشارك";
                break;
            }
            case "Upload Document": {
                localizedString = "تحميل الوثيقة";
                break;
            }
            case "How to charge my EV": {
                localizedString = "كيفية شحن EV الخاص بي";
                break;
            }
            case "Route Planner":
                localizedString = "مخطط الطريق";
                break;
            case "Quick Charge":
                localizedString = "الشحن السريع";
                break;
            case "CS QR Scan":
                localizedString = "مسح QR لمحطة الشحن";
                break;
            case "User Entry List":
                localizedString = "قائمة إدخالات المستخدم";
                break;
        }
        return localizedString;
    }

    /**
     * Works the same way as the Arabic lookup, over the same set of labels, returning the Hindi
     * text or an empty string when no case matches.
     */
    private String getHindiSideMenuName(String sideMenuItem) {
        String localizedString = "";
        switch (sideMenuItem) {
            case "FAQ's": {
                localizedString = "पूछे जाने वाले प्रश्न ";
                break;
            }
            case "Wallet": {
                localizedString = "वॉलेट ";
                break;
            }
            case "Complaint": {
                localizedString = "शिकायत";
                break;
            }
            case "Grievance": {
                localizedString = "शिकायत";
                break;
            }
            case "Settings":
            case "settings": {
                localizedString = "सेटिंग्स";
                break;
            }
            case "Scan QR":
                localizedString = "QR स्कैन करें";
                break;
            case "Charging Stations":
                localizedString = "चार्जिंग स्टेशन";
                break;
            case "Contact Us": {
                localizedString = "संपर्क करें";
                break;
            }
            case "Charging Details": {
                localizedString = "चार्जिंग विवरण";
                break;
            }
            case "Legal Documents": {
                localizedString = "कानूनी दस्तावेज";
                break;
            }
            case "Reports": {
                localizedString = "रिपोर्ट";
                break;
            }
            case "Share": {
                localizedString = "शेयर";
                break;
            }
            case "Upload Document": {
                localizedString = "दस्तावेज़ अपलोड करें";
                break;
            }
            case "How to charge my EV": {
                localizedString = "मेरे ईवी को कैसे चार्ज किया जाए";
                break;
            }
            case "Route Planner":
                localizedString = "मार्ग नियोजक";
                break;
            case "Quick Charge":
                localizedString = "क्विक चार्ज ";
                break;
            case "CS QR Scan":
                localizedString = "सीएस क्यूआर स्कैन";
                break;
            case "User Entry List":
                localizedString = "उपयोगकर्ता प्रविष्टि सूची";
                break;
        }
        return localizedString;
    }

    /**
     * Translates the current label rather than a separately stored name. For example, after
     * setImageName("Wallet") this returns the Arabic entry for Wallet, and after
     * setImageName("Help") it returns an empty string.
     */
    public String getArabicName() {
        return getArabicSideMenuName(image);
    }

    /**
     * Uses the same lookup as getArabicName but reads the Hindi table, so both translated names
     * change whenever setImageName changes the label.
     */
    public String getHindiName() {
        return getHindiSideMenuName(image);
    }

    public int getId() {
        return Id;
    }

    /**
     * Returns the raw label held in the image field, which is the same value used as the
     * translation key.
     */
    public String getImageName() {
        return image;
    }

    public String getImageResourceName() {
        return imageResourceName;
    }

    public String getRightItem() {
        return rightItem;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Sets the label that both translation getters key on. To get a translation, it must match a
     * case label exactly, including letter case and spacing.
     */
    public void setImageName(String imageName) {
        this.image = imageName;
    }

    public void setImageResourceName(String imageResourceName) {
        this.imageResourceName = imageResourceName;
    }

    public void setRightItem(String rightItem) {
        this.rightItem = rightItem;
    }
}
