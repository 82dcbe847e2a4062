package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Named by ApisFactory only; the app sends no MNewsList request.
 */
public class ApiMNewsList extends ApiUpdate {
}
