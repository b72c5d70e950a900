package formrules;

/**
 * The rules a checkout form is built under; the form builder takes them but reads none yet.
 */
public class FormRules {
}
