// Stand-in for pro.gravit.launcher.profiles.ClientProfile — part of the stand-in host; not the real class.
package pro.gravit.launcher.profiles;

/** A launcher client profile: the server's title and the game version. */
public class ClientProfile {
    private final String title;
    private final String version;

    public ClientProfile(String title, String version) {
        this.title = title;
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }
}
