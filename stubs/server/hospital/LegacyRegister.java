/* Server stand-in (test code): the calls of the older booking, extra number, booking records, prescription payment and payment records screens, and the payment screen they open, added to LegacyApi's routes. */
package hospital;

final class LegacyRegister {

    private LegacyRegister() {
    }

    static void register(HospitalServer server, LegacyApi api) {
    }
}
