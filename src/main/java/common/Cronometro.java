/*
 * A stopwatch that starts and stops repeatedly, accumulating time across runs, and formats
 * durations as hh:mm:ss.
 */
package common;

import java.text.NumberFormat;

public class Cronometro
{
    /**
     * While stopped this is the accumulated elapsed time; while running it is the clock reading
     * minus that time, so elapsed is now minus this value.
     */
    private long timeMillis = 0;
    private boolean isGoing = false;

    public boolean isGoing()
    {
        return isGoing;
    }

    /**
     * Toggles the state and returns the elapsed time at that moment; starting turns elapsed time
     * into a start reference and stopping turns it back.
     */
    public long push()
    {
        long timeMillis = this.timeMillis;
        this.timeMillis = System.currentTimeMillis() - timeMillis;
        isGoing = !isGoing;
        return (isGoing ? timeMillis : this.timeMillis);
    }

    public long reset()
    {
        return reset(0);
    }

    /**
     * Returns the elapsed time before the reset, then stops with millis as the new total.
     */
    public long reset(long millis)
    {
        long timeMillis = timeMillis();
        this.timeMillis = millis;
        isGoing = false;
        return timeMillis;
    }

    public long timeMillis()
    {
        return (isGoing ? System.currentTimeMillis() - timeMillis : timeMillis);
    }

    @Override
    public String toString()
    {
        return toString(timeMillis());
    }

    public static String toString(long timeMillis)
    {
        long totalSeconds = timeMillis/1000;
        long totalMinutes = totalSeconds/60;
        // Seconds
        long ss = totalSeconds - 60*totalMinutes;
        long hh = totalMinutes/60;
        // Minutes
        long mm = totalMinutes - 60*hh;

        String timeSeparator = ":";

        NumberFormat formatter = NumberFormat.getInstance();
        // E.g. 3723000 ms gives 01:02:03; hours keep only two digits, so 123 hours show as 23.
        formatter.setMaximumIntegerDigits(2);
        formatter.setMinimumIntegerDigits(2);
        return formatter.format(hh) + timeSeparator +
                formatter.format(mm) + timeSeparator +
                formatter.format(ss);
    }
}
