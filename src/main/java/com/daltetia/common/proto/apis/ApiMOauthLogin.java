package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Named by ApisFactory only; the app sends no MOauthLogin request.
 */
public class ApiMOauthLogin extends ApiUpdate {
}
