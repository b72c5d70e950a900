package com.evtetra.integratedexperience.ui.actions

/** Something the user did on an integrated-experience screen, handed to the host's action handler. */
interface UiAction
