/*
 * Empty common supertype for the activity and banner info classes; it declares no members.
 */
package operation.roomactivity.data

interface OperationInfo {
}
