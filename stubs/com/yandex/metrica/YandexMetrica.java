// Stand-in (the analytics service can't be had here): the analytics entry point; nothing leaves the device.
package com.yandex.metrica;

public final class YandexMetrica {
    private static volatile YandexMetricaConfig activated;
    private static volatile boolean autoTracking;

    private YandexMetrica() { }

    /** Keeps the config; a blank key throws IllegalArgumentException. */
    public static void activate(android.content.Context context, YandexMetricaConfig config) {
        String key = config == null ? null : config.getApiKey();
        if (key == null || key.isBlank()) {
            throw new IllegalArgumentException("Blank API key");
        }
        activated = config;
    }

    public static void enableActivityAutoTracking(android.app.Application application) {
        autoTracking = true;
    }

    /** The config last activated, or null before activation. */
    public static YandexMetricaConfig getActivatedConfig() {
        return activated;
    }
}
