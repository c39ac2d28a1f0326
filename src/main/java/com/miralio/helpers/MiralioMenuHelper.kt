package com.miralio.helpers

import com.miralio.core.MenuHelper

/** The app's main menu: the core's menu of the navigation items. */
class MiralioMenuHelper : MenuHelper()
