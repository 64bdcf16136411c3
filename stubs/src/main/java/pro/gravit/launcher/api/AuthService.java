// Stand-in for pro.gravit.launcher.api.AuthService (the launcher's sign-in service) — part of the stand-in host; not the real class.
package pro.gravit.launcher.api;

import pro.gravit.launcher.profiles.ClientProfile;

public class AuthService {
    /** The client profile the launcher started the game with; null when it gave none. */
    public static ClientProfile profile;
}
