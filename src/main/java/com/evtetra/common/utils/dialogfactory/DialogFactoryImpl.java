package com.evtetra.common.utils.dialogfactory;

/**
 * The DialogFactory the activity's module binds.
 */
public class DialogFactoryImpl implements DialogFactory {
}
