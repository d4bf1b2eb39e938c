// Stand-in for the update checker's HttpParams: not served here; the request parameters, kept in order.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
