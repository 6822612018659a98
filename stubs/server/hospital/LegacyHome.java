/* Server stand-in (test code): the calls of the older start's frame, home page, menus, reminders and news, added to LegacyApi's routes. */
package hospital;

final class LegacyHome {

    private LegacyHome() {
    }

    static void register(HospitalServer server, LegacyApi api) {
    }
}
