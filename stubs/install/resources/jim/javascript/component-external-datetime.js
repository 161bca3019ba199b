/* Placeholder of the host program's runtime file resources/jim/javascript/component-external-datetime.js: an unminified runtime script. */
