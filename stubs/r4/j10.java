// Stand-in (the ads service can't be had here): the ads adapter registry handed to the settings.
package r4;

public final class j10 {
}
