/*
 * Empty subclass of the AMap location service, declared under this app's package.
 */
package com.vallelio.service;

import com.amap.api.location.APSService;

public class AmapService extends APSService {
}
