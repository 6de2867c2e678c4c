package com.melrodor.melrodor.model.statistics;

import com.google.common.base.Strings;

import java.util.List;

/**
 * Object model holding Amplitude specific event information.
 *
 */
public class AmplitudeObject {

	public String application;
	public String origin;
	public String type;
	public String uia_target;
	public String element;
	public List<String> fields;

	/**
	 * When a view is set, it is appended to the origin. For example, origin "Search" and view
	 * "List" give "Search - List". A null origin gives "null - List".
	 */
	private AmplitudeObject(Builder builder) {
		application = builder.application;
		origin = builder.origin;
		type = builder.type;
		if (!Strings.isNullOrEmpty(builder.view)) {
			origin += " - " + builder.view;
		}
		uia_target = builder.uia_target;
		element = builder.element;
		// The list is stored by reference, so later changes to the caller's list show up here.
		fields = builder.fields;
	}
	
	/**
	 * Builder for the Amplitude object
	 *
	 */
	public static class Builder {
		
		//origin of the event
		private String origin;
		//event type
		private String type;
		//precise UI element handling this
		private String view;
		//unique id of the element
		private String uia_target;
		//name of the element
		private String element;
		//list of fields for page-view events
		private List<String> fields;
        private String application;

		public Builder origin(String origin) {
			this.origin = origin;
			return this;
		}
		public Builder type(String type) {
			this.type = type;
			return this;
		}
		public Builder view(String view) {
			this.view = view;
			return this;
		}
		public Builder uiaTarget(String stat_target) {
			this.uia_target = stat_target;
			return this;
		}
		public Builder element(String element) {
			this.element = element;
			return this;
		}
		public Builder fields(List<String> fields) {
			this.fields = fields;
			return this;
		}
        public Builder application(String application) {
            this.application = application;
            return this;
        }

		public AmplitudeObject build() {
			return new AmplitudeObject(this);
		}
	}

	
}
