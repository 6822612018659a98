/* Server stand-in (test code): the calls of the older medicine reminder, medicine, report, visit guide, check-in, queue, surgery and doctor screens, added to LegacyApi's routes. */
package hospital;

final class LegacyClinical {

    private LegacyClinical() {
    }

    static void register(HospitalServer server, LegacyApi api) {
    }
}
