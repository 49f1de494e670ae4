package gts.empiredefense.full.en.all.google;

import com.paypal.android.MEP.PayPalResultDelegate;

// The delegate that Paypal hands to each checkout; Paypal reads the answer in onActivityResult.
public class ResultDelegate implements PayPalResultDelegate
{
}
