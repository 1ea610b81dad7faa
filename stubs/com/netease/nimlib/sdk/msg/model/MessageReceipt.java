// Stand-in for the NetEase IM (NIM) SDK: a read receipt of a P2P session (no code here sends
// receipts, so the cloud reports none).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MessageReceipt implements Serializable {
}
