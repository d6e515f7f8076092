/*
 * Empty view contract: the blocked-account presenter calls nothing on its view.
 */
package com.calvetia.calvetia.account.blocked

interface BlockedAccountView {
}
