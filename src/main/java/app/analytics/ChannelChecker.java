package app.analytics;

/** analytics.AnalyticsTracker (channel checks, sendEvent*) under the name its callers use. */
public class ChannelChecker extends analytics.AnalyticsTracker {
}
