package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Named by ApisFactory only; the app sends no MRegist request.
 */
public class ApiMRegist extends ApiUpdate {
}
