package com.calvetia.calvetia.navigation

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router

class NavigationRoutingHelper {

    companion object {

        /**
         * Convenience method for getting the router from either the parent controller itself (if it has no nested routers),
         * or the index-appropriate child router (defaulted to 0).
         */
        fun findChildRouter(controller: Controller, childIndex: Int = 0): Router {
            // With no child routers the controller's own router is returned, so childIndex is
            // ignored in that case.
            return if (controller.childRouters.isEmpty())
                controller.router
            else
                controller.childRouters.get(childIndex)
        }

        /**
         * Generic method for getting the router that is N levels up a controller's parent chain,
         * or the fallback router if the requested parent router is not found.
         */
        fun findParentRouter(controller: Controller, parentDepth: Int = 1): Router {
            // Each level walks one parent up; when the chain ends early, the router of the last
            // controller reached is returned.
            return if (parentDepth > 0)
                // For example, depth 2 on a controller with only one parent yields that parent's
                // router.
                controller.parentController?.let { findParentRouter(it, parentDepth - 1) } ?: controller.router
            else
                controller.router
        }
    }
}
