/* Placeholder of the host program's runtime file resources/jim/javascript/PIE_IE678.js: the CSS3 script for Internet Explorer 6 to 8. */
