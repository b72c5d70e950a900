// Stands in for a ForgeRock sign-in token (renamed org.forgerock.android.auth.t2_2), a sign-in service not rebuilt: a plain type the app's converter takes.
package org.forgerock.android.auth;

public final class t2_2 {
}
