package com.calrano.evsp.complainModule;

/**
 * Complaint states. Their names, through toString(), are compared with the Status string the
 * server sends for a complaint.
 */
public enum ComplaintStatus {
    open,
    resolved,
    closed
}
