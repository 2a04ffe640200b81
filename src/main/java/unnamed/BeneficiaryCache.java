/*
 * Keeps one static, mutable beneficiary list shared across the app.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryCache {
    public static List<Beneficiary> beneficiaries = new ArrayList<>();
}
