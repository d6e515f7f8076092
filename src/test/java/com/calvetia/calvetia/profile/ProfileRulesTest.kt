package com.calvetia.calvetia.profile

import android.animation.ValueAnimator
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.profile.changepassword.current.ChangePasswordCurrentController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Rules and error paths the profile jobs rest on. */
@RunWith(AppRunner::class)
class ProfileRulesTest {

    /** A wrong current password: the backend refuses the change and the app goes back to the current password, telling so. */
    @Test
    fun wrongCurrentPasswordIsRefused() {
        val start = unlockedDashboard()
        // The stored key from before the attempt, to compare against afterwards.
        val kept = start.backend.clients.getValue(EMAIL).pwdk
        // screen changes end before the backend replacement's instant answer, as they do before a real server's
        val scale = ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
        try {
            scale.invoke(null, 0f)
            start.changePassword(current = "Wrong-Secret-1", new = "Newer-Secret-456")
            val current = start.waitAnywhere(ChangePasswordCurrentController::class.java)
            idleUntil("error shown") {
                current.view?.findViewById<TextView>(R.id.o2)?.text.toString() == start.activity.get().getString(R.string.change_password_invalid)
            }
        } finally {
            // Restored in finally, so later tests run with normal animation speed.
            scale.invoke(null, 1f)
        }
        // A refused change leaves the stored key exactly as it was.
        assertEquals(kept, start.backend.clients.getValue(EMAIL).pwdk)
    }
}
