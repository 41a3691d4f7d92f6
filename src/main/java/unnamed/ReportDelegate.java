package unnamed;

/** Takes the analytics' own status reports, when one is set. */
interface ReportDelegate {
}
