/*
 * Exposes one static int resource id, assigned once when the class initializes.
 */
package app.resources;

public final class ResourceIds {
      public static int resourceId;

      static {
          resourceId = 2131429789;
      }
  }
