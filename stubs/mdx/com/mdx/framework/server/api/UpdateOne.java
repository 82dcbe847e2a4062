// TEMPORARY copy (removed before merging main).
package com.mdx.framework.server.api;

public class UpdateOne {
}
