/*
 * Groups the banner kinds of operation info under one subtype; it declares no members.
 */
package operation.roomactivity.data

interface BannerInfo2 : OperationInfo {
}
