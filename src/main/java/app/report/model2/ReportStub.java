/*
 * Empty final class with no members; it holds no state or behavior.
 */
package app.report.model2;

public final class ReportStub {}
