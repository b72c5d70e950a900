package com.evtetra.common.utils.dialogfactory;

/**
 * Builds the activity's dialogs.
 */
public interface DialogFactory {
}
