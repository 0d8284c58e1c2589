package gr.norveto.totalschooldevelopment.utilities;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * With SUPPORTED_DEVICES empty, both lookups always fall through.
 */
@SuppressWarnings("ALL")
public class Devices {
    /**
     * Known devices, each entry as "manufacturer|name|..."
     */
    private static final String[] SUPPORTED_DEVICES = new String[]{
    };

    /**
     * Returns the device name, looked up by Build.DEVICE and Build.MODEL in the
     * list of supported devices, or built from Build.MANUFACTURER and Build.MODEL.
     */
    public static String getDeviceName() {
        // Entries end with "DEVICE|MODEL", so endsWith matches the last two fields.
        String searched = Build.DEVICE + '|' + Build.MODEL;

        for (final String device : SUPPORTED_DEVICES) {
            if (device.endsWith(searched)) {
                final String[] fields = device.split("\\|");
                final String manufacturer = fields[0];
                final String name = fields[1];

                if (name.startsWith(manufacturer)) {
                    return name;
                }

                return manufacturer + " " + name;
            }
        }

        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        // Avoids repeating the maker when the model already starts with it, e.g. "Samsung SM-G960"
        // not "samsung Samsung...".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            // Workaround for HTC, to not repeat "HTC" twice
            return "HTC " + model;
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Get the device name based on the Build.DEVICE value. Use with caution, as
     * there might be a wrong match made.
     *
     * @param device Build.DEVICE for the device we're looking for the name for.
     * @return The device name already capitalized and formated for being used.
     * Or null if no value could be retrived.
     */
    public static String getDeviceName(final String device) {
        // Look for a device with the same name
        final String searched = "|" + device + "|";

        for (String entry : SUPPORTED_DEVICES) {
            // Pipes on both sides stop partial matches, e.g. "foo" against "|foo2|".
            if (entry.contains(searched)) {
                final String[] fields = entry.split("\\|");
                final String manufacturer = fields[0];
                final String name = fields[1];

                if (name.startsWith(manufacturer) ||
                        name.toLowerCase(Locale.ENGLISH).startsWith("moto ")) {
                    return name;
                }

                return manufacturer + " " + name;
            }
        }

        // Callers must handle null when no entry matches.
        return null;
    }

    /**
     * Uppercases the first letter after each whitespace run, e.g. "lg nexus" becomes "Lg Nexus";
     * empty or null returns as is.
     */
    private static final String capitalize(final String inStr) {
        if (TextUtils.isEmpty(inStr))
            return inStr;

        final char[] arr = inStr.toCharArray();
        boolean capitalizeNext = true;

        String capitalized = "";

        for (final char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                capitalized += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            capitalized += c;
        }

        return capitalized;
    }

    private Devices() {
        // Private constructor to prevent instances creation
    }
}
