/*
 * Formats a distance in metres for display as a number and a matching unit label, switching to
 * kilometres above 1000. The boolean flag is stored alongside but plays no part in formatting.
 */
package app.settings;

import java.math.BigDecimal;

public class DistanceFormatter {
    private int distance;
    private boolean flag;

    public DistanceFormatter(boolean flag) {
        this.flag = flag;
    }

    public DistanceFormatter(int distance) {
        this.distance = distance;
    }

    public String formatValue() {
        if (distance > 1000) {
            // metres to kilometres, one decimal place
            BigDecimal decimal = new BigDecimal(distance).divide(new BigDecimal(1000));
            // Example: 1250 becomes 1.25, rounded half up to 1.3, and "1.3" is returned. Exactly
            // 1000 stays "1000" in metres.
            double km = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return String.valueOf(km);
        }
        else {
            return String.valueOf(distance);
        }
    }

    public String getUnitLabel() {
        // Uses the same threshold as formatValue, so the label (kilometres or metres) always
        // matches the number.
        if (distance > 1000) {
            return "公里";
        }
        else {
            return "米";
        }
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
