/*
 * Declares an empty class with no members or behavior.
 */
package com.lanlatix.frame.network.dns

class DnsStub
