/* Server stand-in (test code): the calls of the older account, patient, card, insurance card, ward door, message and help screens, added to LegacyApi's routes. */
package hospital;

final class LegacyUser {

    private LegacyUser() {
    }

    static void register(HospitalServer server, LegacyApi api) {
    }
}
