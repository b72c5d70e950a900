/*
 * Declares twelve constants of type i_2.f_2, each pairing a containing type from rw0 with a value
 * type, and registerAllExtensions hands all twelve to a yw0.g_2 registry through its method a. Two
 * are single-valued and built with i_2.i: an Integer on l_2 and an rw0.b_2.b_3.c_2 on n_2. The
 * other ten are built with i_2.h and carry a java.util.List of rw0.b_2, each passing rw0.b_2.t()
 * and rw0.b_2.class.
 */
package app.model.ext;

import java.util.List;

import rw0.d_2;
import rw0.g_2;
import rw0.l_2;
import rw0.n_2;
import rw0.q_2;
import rw0.s_2;
import rw0.u_2;

import yw0.i_2;
import yw0.z_2;

/**
 * Descriptor extension constants for protocol buffer serialization
 */
public final class ModelExtensions {

    /**
     * Single-valued INT32 entry on l_2 under 151, the same number that the n_2 option entry uses
     * on a different containing type.
     */
    public static final i_2.f_2<l_2, Integer> intExtension =
        i_2.i(
            l_2.E(),
            0,
            null,
            null,
            151,
            z_2.b_2.INT32,
            Integer.class);

    public static final i_2.f_2<rw0.c_2, java.util.List<rw0.b_2>> orderItemsExtension =
        i_2.h(
            rw0.c_2.s0(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<d_2, java.util.List<rw0.b_2>> dataExtension =
        i_2.h(
            d_2.B(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<rw0.i_2, java.util.List<rw0.b_2>> itemsExtension =
        i_2.h(
            rw0.i_2.U(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    /**
     * n_2 is the containing type of four entries, numbered 150 for addresses, 151 for option, 152
     * for billing and 153 for contact, all distinct; each other list entry is the only one on its
     * containing type and uses 150.
     */
    public static final i_2.f_2<n_2, java.util.List<rw0.b_2>> addressesExtension =
        i_2.h(
            n_2.S(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<n_2, java.util.List<rw0.b_2>> billingExtension =
        i_2.h(
            n_2.S(),
            rw0.b_2.t(),
            null,
            152,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<n_2, java.util.List<rw0.b_2>> contactExtension =
        i_2.h(
            n_2.S(),
            rw0.b_2.t(),
            null,
            153,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    /**
     * The element default rw0.b_2.b_3.c_2.F() is passed twice, in the second and third positions,
     * where the INT32 entry passes 0 and null.
     */
    public static final i_2.f_2<n_2, rw0.b_2.b_3.c_2> optionExtension =
        i_2.i(
            n_2.S(),
            rw0.b_2.b_3.c_2.F(),
            rw0.b_2.b_3.c_2.F(),
            null,
            151,
            z_2.b_2.MESSAGE,
            rw0.b_2.b_3.c_2.class);

    public static final i_2.f_2<g_2, java.util.List<rw0.b_2>> giftExtension =
        i_2.h(
            g_2.x(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<u_2, java.util.List<rw0.b_2>> paymentExtension =
        i_2.h(
            u_2.C(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<q_2, java.util.List<rw0.b_2>> promoExtension =
        i_2.h(
            q_2.R(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    public static final i_2.f_2<s_2, java.util.List<rw0.b_2>> shipmentExtension =
        i_2.h(
            s_2.E(),
            rw0.b_2.t(),
            null,
            150,
            z_2.b_2.MESSAGE,
            false,
            rw0.b_2.class);

    /**
     * Each constant is passed to registry.a once, in declaration order; a constant added above is
     * not passed to the registry unless a call is added here as well.
     */
    public static void registerAllExtensions(yw0.g_2 registry) {
        registry.a(intExtension);
        registry.a(orderItemsExtension);
        registry.a(dataExtension);
        registry.a(itemsExtension);
        registry.a(addressesExtension);
        registry.a(billingExtension);
        registry.a(contactExtension);
        registry.a(optionExtension);
        registry.a(giftExtension);
        registry.a(paymentExtension);
        registry.a(promoExtension);
        registry.a(shipmentExtension);
    }
}
