// Stand-in for the older Google consent SDK's ConsentForm: the code holds it only as a field type.
package com.google.ads.consent;

public class ConsentForm {

    private ConsentForm() {
    }
}
