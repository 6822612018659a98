/* Server stand-in (test code): the calls of the older online consultation, ordered exams, booked exams, outstanding items, refunds and device exam booking screens, added to LegacyApi's routes. */
package hospital;

final class LegacyCloud {

    private LegacyCloud() {
    }

    static void register(HospitalServer server, LegacyApi api) {
    }
}
