// Stand-in for the Getui push SDK's GTCmdMessage (not served by any registry): the app only names it as a callback parameter type.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
