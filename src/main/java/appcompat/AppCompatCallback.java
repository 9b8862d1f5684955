/*
 * Callbacks for start, stop and destroy lifecycle events.
 */
package appcompat;

public interface AppCompatCallback {

    void onStart();

    void onStop();

    void onDestroy();
}
