/*
 * Carries an event name, ad id and extra string in public fields that the constructor fills in.
 */
package app.tracking;

public class EventParams {

    public String eventName;

    public String adId;

    public String extra;

    public EventParams(String eventName, String adId, String extra) {
        this.eventName = eventName;
        this.adId = adId;
        this.extra = extra;
    }
}
