package com.admarvel.ui;

/**
 * Enum for AutoExpand Or Redirection Behavior
 *
 */

enum AutoExpandBehavior {
    
    /**
     * AutoExpand Or Redirection Behavior is not specified for this ad.
     */
    AdmarvelAd_AutoExpand_Or_Redirection_Behavior_NotSpecified,
	
	/**
	 * AutoExpand Or Redirection is not allowed for this ad.
	 */
	AdmarvelAd_AutoExpand_Or_Redirection_Behavior_NotAllowed,
	
	/**
	 * AutoExpand Or Redirection is allowed for this ad.
	 */
	AdmarvelAd_AutoExpand_Or_Redirection_Behavior_Allowed;

}
